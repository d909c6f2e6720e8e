package app.calendar.base;

import app.lib.base.model.item.BaseItem;

/**
 * 日历
 *
 */
public class CalendarBaseItem extends BaseItem {

}
