// Stand-in for an unserved library: attributes.
package ai.grazie.utils.attributes

data class Attributes(val values: Map<String, Any>) {
    companion object {
        val empty = Attributes(emptyMap())
    }
}
