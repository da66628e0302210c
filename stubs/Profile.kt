// Stand-in for an unserved library: LLM profiles.
package ai.grazie.model.llm.profile

import ai.grazie.model.cloud.exceptions.requireOrBadRequest
import ai.grazie.model.llm.chat.v5.LLMChat
import ai.grazie.utils.attributes.Attributes

enum class LLMFeature { Completion, Chat, Embedding }

class LLMProfile(val id: String, val features: Set<LLMFeature>, val featureDefinitions: LLMFeatureDefinitions)

class LLMFeatureDefinitions(
    val completionDefinition: LLMFeatureDefinition,
    val chatDefinition: LLMFeatureDefinition,
    val embeddingDefinition: LLMFeatureDefinition,
)

class LLMFeatureDefinition(private val parameters: Set<String>) {
    fun validateParameters(name: String, parameters: Attributes) {
        for (key in parameters.values.keys) {
            requireOrBadRequest(key in this.parameters) { "Parameter $key is not supported by the $name provider" }
        }
    }

    fun validateChat(name: String, chat: LLMChat) {
        requireOrBadRequest(chat.messages.isNotEmpty()) { "Chat for the $name provider has no messages" }
    }
}
