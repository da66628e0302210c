/*
 * Provides a shared front end for LLM services. Each public entry point (completion, chat,
 * embedding) first checks that the profile lists the matching feature. It then validates the
 * parameters against that feature's definition, and for chat also validates the chat itself. Only
 * after these checks does it call a protected execute hook. Subclasses override just the hooks
 * they support; the default hooks call badRequest, which never returns normally.
 */
package ai.grazie.llm.provider.common

import ai.grazie.emb.DoubleTextEmbedding
import ai.grazie.model.cloud.exceptions.badRequest
import ai.grazie.model.cloud.exceptions.requireOrBadRequest
import ai.grazie.model.llm.LLMService
import ai.grazie.model.llm.chat.v5.LLMChat
import ai.grazie.model.llm.data.stream.LLMStreamData
import ai.grazie.model.llm.profile.LLMFeature
import ai.grazie.model.llm.prompt.LLMPromptID
import ai.grazie.utils.attributes.Attributes
import kotlinx.coroutines.flow.Flow

abstract class BaseLLMService : LLMService {

    override suspend fun complete(
        prompt: LLMPromptID,
        prefix: String,
        postfix: String,
        parameters: Attributes,
    ): Flow<LLMStreamData> {
        // The feature check runs before validation, so an unsupported profile gets a feature error
        // rather than a parameter error.
        requireOrBadRequest(profile.features.contains(LLMFeature.Completion)) {
            "Profile ${profile.id} does not support completion"
        }
        profile.featureDefinitions.completionDefinition.validateParameters(name, parameters)
        return executeComplete(prompt, prefix, postfix, parameters)
    }

    override suspend fun chat(
        prompt: LLMPromptID,
        chat: LLMChat,
        parameters: Attributes,
    ): Flow<LLMStreamData> {
        requireOrBadRequest(profile.features.contains(LLMFeature.Chat)) {
            "Profile ${profile.id} does not support chat"
        }
        profile.featureDefinitions.chatDefinition.validateParameters(name, parameters)
        // The chat content is checked after its parameters, so executeChat only receives input
        // that passed both checks.
        profile.featureDefinitions.chatDefinition.validateChat(name, chat)
        return executeChat(prompt, chat, parameters)
    }

    @Deprecated("In favor of embed with list")
    override suspend fun embed(text: String, parameters: Attributes): DoubleTextEmbedding {
        // Routes through the list overload so the feature and parameter checks live in one place;
        // single() throws unless exactly one embedding comes back.
        return embed(listOf(text), parameters).single()
    }

    override suspend fun embed(text: List<String>, parameters: Attributes): List<DoubleTextEmbedding> {
        requireOrBadRequest(profile.features.contains(LLMFeature.Embedding)) {
            "Profile ${profile.id} does not support embedding"
        }
        profile.featureDefinitions.embeddingDefinition.validateParameters(name, parameters)
        return executeEmbed(text, parameters)
    }

    /**
     * badRequest never returns normally, which is why this body needs no return value.
     */
    protected open suspend fun executeEmbed(text: List<String>, parameters: Attributes): List<DoubleTextEmbedding> {
        badRequest("Embeddings is not supported by the $name provider")
    }

    /**
     * The default parameters only matter for direct calls from subclasses, since complete always
     * passes its own.
     */
    protected open suspend fun executeComplete(
        prompt: LLMPromptID,
        prefix: String,
        postfix: String,
        parameters: Attributes = Attributes.empty,
    ): Flow<LLMStreamData> {
        badRequest("Completion is not supported by the $name provider")
    }

    protected open suspend fun executeChat(
        prompt: LLMPromptID,
        chat: LLMChat,
        parameters: Attributes = Attributes.empty,
    ): Flow<LLMStreamData> {
        badRequest("Chat is not supported by the $name provider")
    }
}
