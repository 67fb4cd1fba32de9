/*
 * Holds an optional expiry date string from the JSON key speech_vip_expire_date; an absent key
 * decodes to null.
 */
package site.timemachine.dictation.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VipExpireDate(
    @SerialName("speech_vip_expire_date")
    val speechVipExpireDate: String? = null,
)
