// Stand-in for an unserved library: exceptions.
package ai.grazie.model.cloud.exceptions

class BadRequestException(message: String) : Exception(message)

fun badRequest(message: String): Nothing = throw BadRequestException(message)

fun requireOrBadRequest(value: Boolean, message: () -> String) {
    if (!value) badRequest(message())
}
