/*
 * Handler built from a set; its initialize step sets the log level to enabled.
 */
package unnamed;

import java.util.Set;

public final class LoggingHandler extends BaseHandler implements Initializable {
    @Override
    public final void initialize() {
        setLogLevel(LogLevels.ENABLED);
    }

    public LoggingHandler(Set set) {
        super(set);
    }
}
