package keyparser.adapters;

import androidx.constraintlayout.core.motion.parse.KeyParser;
import androidx.constraintlayout.core.motion.utils.TypedValues;

/* Resolves a key's data type through TypedValues.AttributesType. */
public final class IntDataTypeAdapter implements KeyParser.DataType {
    /**
     * The only instance, since the constructor is private.
     */
    public static final IntDataTypeAdapter INSTANCE = new IntDataTypeAdapter();

    private IntDataTypeAdapter() {
    }

    @Override
    public final int get(int id) {
        // Any id-to-type mapping comes from TypedValues.AttributesType.
        return TypedValues.AttributesType.getType(id);
    }
}
