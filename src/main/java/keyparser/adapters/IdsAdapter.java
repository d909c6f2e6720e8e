package keyparser.adapters;

import androidx.constraintlayout.core.motion.parse.KeyParser;
import androidx.constraintlayout.core.motion.utils.TypedValues;

/* Resolves a key name to its id through TypedValues.AttributesType. */
public final class IdsAdapter implements KeyParser.Ids {
    /**
     * The only instance, since the constructor is private.
     */
    public static final IdsAdapter INSTANCE = new IdsAdapter();

    private IdsAdapter() {
    }

    @Override
    public final int get(String str) {
        // Any name-to-id mapping comes from TypedValues.AttributesType.
        return TypedValues.AttributesType.getId(str);
    }
}
