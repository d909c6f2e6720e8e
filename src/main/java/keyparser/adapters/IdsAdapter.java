package keyparser.adapters;

import androidx.constraintlayout.core.motion.parse.KeyParser;
import app.motion.parse.keys.lookup.KeyParserLookup;

/* Resolves a key name to its id through KeyParserLookup. */
public final class IdsAdapter implements KeyParser.Ids {
    /**
     * The only instance, since the constructor is private.
     */
    public static final IdsAdapter INSTANCE = new IdsAdapter();

    private IdsAdapter() {
    }

    @Override
    public final int get(String str) {
        // Any name-to-id mapping comes from KeyParserLookup.
        return KeyParserLookup.idOf(str);
    }
}
