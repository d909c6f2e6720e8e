package app.core.base.crypto

import android.util.Base64
import java.security.MessageDigest

/**
 * 加密工具
 */
object SecretUtils {

    /**
     * 接口参数编码(Base64, 服务端解码)
     */
    fun encrypt(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * 隐藏的字符串: 原样返回
     */
    fun decode(text: String): String = text

    /**
     * MD5 摘要(小写十六进制)
     */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
