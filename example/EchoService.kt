// An example provider: it echoes its input back.
import ai.grazie.emb.DoubleTextEmbedding
import ai.grazie.llm.provider.common.BaseLLMService
import ai.grazie.model.llm.chat.v5.LLMChat
import ai.grazie.model.llm.data.stream.LLMStreamData
import ai.grazie.model.llm.profile.*
import ai.grazie.model.llm.prompt.LLMPromptID
import ai.grazie.utils.attributes.Attributes
import kotlinx.coroutines.flow.flowOf

/**
 * Only the features passed in are enabled in the profile, so EchoService(Chat) lists chat alone,
 * and the tests use that to expect a completion to be rejected.
 */
class EchoService(vararg features: LLMFeature) : BaseLLMService() {
    override val name = "echo"
    /**
     * One definition that allows only the "temperature" key is shared by completion, chat and
     * embedding, so any other key, such as "top", fails validateParameters for all three.
     */
    private val definition = LLMFeatureDefinition(setOf("temperature"))
    override val profile = LLMProfile(name, features.toSet(), LLMFeatureDefinitions(definition, definition, definition))

    /**
     * Emits two stream items, prefix then postfix, so prefix "a" and postfix "b" give contents "a"
     * and "b"; the prompt and the parameters are ignored.
     */
    override suspend fun executeComplete(prompt: LLMPromptID, prefix: String, postfix: String, parameters: Attributes) =
        flowOf(LLMStreamData(prefix), LLMStreamData(postfix))

    /**
     * Echoes only the last message, so a chat of "a" then "b" gives one item, "b"; last() throws
     * NoSuchElementException on an empty message list.
     */
    override suspend fun executeChat(prompt: LLMPromptID, chat: LLMChat, parameters: Attributes) =
        flowOf(LLMStreamData(chat.messages.last()))

    /**
     * Each embedding has a single dimension, the text length as a double, so "abc" gives [3.0];
     * the result matches the input list in order and size.
     */
    override suspend fun executeEmbed(text: List<String>, parameters: Attributes) =
        text.map { DoubleTextEmbedding(listOf(it.length.toDouble())) }
}
