package app.ad.net.callback;

import app.core.base.net.callback.ApiCallback;

/**
 * 接口回调: 解开服务端的 {code, msg, data}（类的形式，同 ApiCallback）
 */
public abstract class ResponseCallback implements ApiCallback {
}
