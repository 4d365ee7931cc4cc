/*
 * Compares how two shared Gson instances serialize one object that has a set field, an empty field
 * and a null field.
 */
package com.renvivel.common.gson

import org.junit.Assert.assertEquals
import org.junit.Test

class GsonHelperTest {
    class Sku(val guid: String?, val name: String?, val type: String?)

    @Test
    fun stringGsonLeavesEmptyAndNullStringsOutWhilePlainGsonKeepsEmptyOnes() {
        val sku = Sku("g1", "", null)
        /**
         * stringGson drops the empty name as well as the null type, while plainGson drops only the
         * null.
         */
        assertEquals("""{"guid":"g1"}""", GsonHelper.stringGson.toJson(sku))
        assertEquals("""{"guid":"g1","name":""}""", GsonHelper.plainGson.toJson(sku))
    }
}
