package app.motion.parse.keys.lookup;

import java.util.HashMap;
import java.util.Map;

/**
 * 关键帧属性表：按名称查id，按id查数值类型
 */
public final class KeyParserLookup {
    /** 未知名称或id */
    public static final int MISS = -1;

    public static final int INT = 2;
    public static final int FLOAT = 4;
    public static final int STRING = 8;

    private static final Map<String, Integer> IDS = new HashMap<>();
    private static final Map<Integer, Integer> TYPES = new HashMap<>();

    static {
        put("curveFit", 301, INT);
        put("visibility", 302, INT);
        put("alpha", 303, FLOAT);
        put("translationX", 304, FLOAT);
        put("translationY", 305, FLOAT);
        put("translationZ", 306, FLOAT);
        put("elevation", 307, FLOAT);
        put("rotationX", 308, FLOAT);
        put("rotationY", 309, FLOAT);
        put("rotationZ", 310, FLOAT);
        put("scaleX", 311, FLOAT);
        put("scaleY", 312, FLOAT);
        put("pivotX", 313, FLOAT);
        put("pivotY", 314, FLOAT);
        put("progress", 315, FLOAT);
        put("pathRotate", 316, FLOAT);
        put("easing", 317, STRING);
        put("pivotTarget", 318, STRING);
        put("frame", 100, INT);
        put("target", 101, STRING);
    }

    private KeyParserLookup() {
    }

    private static void put(String name, int id, int type) {
        IDS.put(name, id);
        TYPES.put(id, type);
    }

    /** 属性名对应的id，未知为MISS */
    public static int idOf(String name) {
        Integer id = IDS.get(name);
        return id == null ? MISS : id;
    }

    /** id对应的数值类型，未知为MISS */
    public static int dataTypeOf(int id) {
        Integer type = TYPES.get(id);
        return type == null ? MISS : type;
    }
}
