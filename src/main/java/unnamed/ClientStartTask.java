/*
 * A Runnable whose caseIndex picks its job: case 0 opens a b6 client for the owner and stores it
 * in owner.f, and any other index just passes owner.a to ff3.a.
 */
package unnamed;

import java.io.IOException;

public final class ClientStartTask implements Runnable {

    public final int caseIndex;
    public final f93 owner;

    public ClientStartTask(f93 owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                f93 owner0 = this.owner;
                b6 client;
                try {
                    // Returns without doing anything when a client is already stored, so a
                    // repeated run does not open a second one, and also when owner.g is false.
                    if (owner0.f != null) {
                        return;
                    }

                    boolean enabled = owner0.g;
                    if (!enabled) {
                        return;
                    }

                    client = new b6(owner0.a, 30000L, false);
                    client.d(true);
                    owner0.f = client;
                } catch (oj0 | IOException e) {

                    // On failure the field is left null, so a later case-0 run passes the check
                    // above and tries again.
                    owner0.f = null;
                }

                return;
            }
            default:
                ff3.a(this.owner.a);

        }
    }
}
