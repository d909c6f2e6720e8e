/*
 * Holds an optional settable predicate over placement type, id and operation data.
 */
package app.ad.config

import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * 广告版位过滤器
 */
object AdPlaceFilter {

    var filter: ((placeType: String?, placeId: String?, operation: DTOAdConfig.DTOOperationData?) -> Boolean)? =
        null
}
