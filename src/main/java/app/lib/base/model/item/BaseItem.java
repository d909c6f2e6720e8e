package app.lib.base.model.item;

import java.io.Serializable;

/**
 * 列表条目基类
 */
public class BaseItem implements Serializable {
}
