/*
 * Static helpers that chain appends on a StringBuilder and build an Intent carrying one string
 * extra.
 */
package shared.util.text.builder;

import android.content.Context;
import android.content.Intent;

/**
 * 字符串拼接工具
 */
public final class StringBuilderHelper {

    private StringBuilderHelper() {
    }

    /**
     * 追加值、结束符和后续文本
     */
    public static StringBuilder appendValueAndText(StringBuilder sb, String value, char end, String text) {
        // Returns the same builder for chaining; on an empty builder, ("a", '=', "b") gives "a=b".
        // A null string appends "null".
        return sb.append(value).append(end).append(text);
    }

    /**
     * 追加最后的值和两个结束符，返回结果
     */
    public static String finishWithValue(StringBuilder sb, String value, char end, char close) {
        // With value "b", end ';' and close '}', appends "b;}" and returns the whole text.
        return sb.append(value).append(end).append(close).toString();
    }

    /**
     * 拼接文本、数值和文本
     */
    public static StringBuilder concat(String prefix, long value, String suffix) {
        // ("id=", 42, "&") gives "id=42&".
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * 打开页面的 Intent，带一个文字参数
     */
    public static Intent newIntent(Context context, Class<?> cls, String key, String value) {
        return new Intent(context, cls).putExtra(key, value);
    }
}
