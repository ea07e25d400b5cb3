/*
 * Lists the hormonal contraception choices, each with a string id and a display-name resource.
 */
package com.fenrolor.pdcore.repository.model

import com.fenrolor.pdcore.ResourceIds
import java.io.Serializable

enum class HormonalContraception(val id: String, val nameResId: Int?) : Serializable {
    CONTRACEPTIVE_PILLS("contraceptive_pill", ResourceIds.string.pd_core_contraception_pills),
    CONTRACEPTIVE_PATCH("contraceptive_patch", ResourceIds.string.pd_core_contraception_patch),
    INTRAUTERINE_DEVICE("intrauterine_device", ResourceIds.string.pd_core_contraception_iui),
    VAGINAL_RING("vaginal_ring", ResourceIds.string.pd_core_contraception_vaginal_ring),
    OTHER("other", ResourceIds.string.pd_core_contraception_other),
    /**
     * NONE is the only entry without a name resource, so any code reading nameResId must handle
     * null.
     */
    NONE("none", null)
}
