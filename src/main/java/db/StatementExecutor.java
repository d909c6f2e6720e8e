/*
 * Adapts SupportSQLiteStatement execution to the androidx Function interface through a single
 * shared instance that holds no state.
 */
package db;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

/* Executes the given statement and yields no result. */
public final class StatementExecutor implements Function {
    public static final StatementExecutor INSTANCE = new StatementExecutor();

    private StatementExecutor() {
    }

    /**
     * The argument must be a SupportSQLiteStatement, since any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public final Object apply(Object supportSQLiteStatement) {
        ((SupportSQLiteStatement) supportSQLiteStatement).execute();
        return null;
    }
}
