// Stand-in for constraintlayout-core's KeyParser: only its two lookup interfaces, public here
// (private in every served release), so that keyparser/adapters can implement them. The served
// constraintlayout-core is on the class path for TypedValues; this class comes before its KeyParser.
package androidx.constraintlayout.core.motion.parse;

public class KeyParser {

    public interface DataType {
        int get(int str);
    }

    public interface Ids {
        int get(String str);
    }
}
