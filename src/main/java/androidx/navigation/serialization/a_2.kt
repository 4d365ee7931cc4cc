/*
 * Classifies each route argument, given its index p1, name p2 and NavType p3, as a path or query
 * parameter on the RouteBuilder it holds. Collection types and optional descriptor elements become
 * query parameters. All others are appended to b.c as a "/" segment, so the order of calls fixes
 * the order of path segments.
 */
package androidx.navigation.serialization

import androidx.compose.material3.internal.b_2
import androidx.navigation.CollectionNavType
import androidx.navigation.NavType

class a_2(@JvmField val b: RouteBuilder) : Function3<Int, String, NavType<*>, Unit> {
    override fun invoke(p1: Int, p2: String, p3: NavType<*>) {
        // Either condition alone forces QUERY, so a required argument whose type is a collection
        // still becomes a query parameter.
        val result = if(p3 is CollectionNavType<*> || this.b.a.descriptor.isElementOptional(p1)) {
            RouteBuilder.ParamType.QUERY;
        } else {
            RouteBuilder.ParamType.PATH;
        }
        val parsedParamType = result;
        when(parsedParamType) {
            RouteBuilder.ParamType.PATH -> {
                val pathParam = b_2.g('}', "{", p2)
                b.c = b.c + "/" + pathParam
            }

            RouteBuilder.ParamType.QUERY -> {
                // For p2 = "id", the placeholder passed on is "{id}".
                val queryValue = "{" + p2 + "}"
                b.a(p2, queryValue)
            }
        }
    }
}
