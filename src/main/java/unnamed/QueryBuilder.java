package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.Scanner;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * A merged class: the kind given to the constructor picks its role. Kind 6, built with a context,
 * is the app's one ships.db database: callers keep it in instance and reach ShipInfoDatabase
 * through getDatabase().
 */
public final class QueryBuilder {

    public static QueryBuilder instance;

    public final int kind;
    public final Context context;
    public ShipInfoDatabase database;

    public QueryBuilder(Context context, int kind) {
        this.kind = kind;
        this.context = context.getApplicationContext();
    }

    /** Opens ships.db on first use; later calls give the same ShipInfoDatabase. */
    public final synchronized ShipInfoDatabase getDatabase() {
        if (database == null) {
            try {
                database = new ShipInfoDatabase(context);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return database;
    }

    /**
     * Builds a new ships.db: runs the statements of assets/ships.sql (each ends with ";" at the
     * end of a line), which create the tables, fill them and set the version last.
     */
    public static void createTables(Context context, SQLiteDatabase db) throws IOException {
        try (Scanner scanner = new Scanner(context.getAssets().open("ships.sql"), "UTF-8")) {
            scanner.useDelimiter(";\\s*\\n");
            while (scanner.hasNext()) {
                db.execSQL(scanner.next());
            }
        }
    }

    /** The shared database: the singleton of kind 6, made on first use. */
    public static synchronized ShipInfoDatabase getShipDatabase(Context context) {
        if (instance == null) instance = new QueryBuilder(context, 6);
        return instance.getDatabase();
    }
}
