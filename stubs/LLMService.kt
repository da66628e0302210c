// Stand-in for an unserved library: the LLM service.
package ai.grazie.model.llm

import ai.grazie.emb.DoubleTextEmbedding
import ai.grazie.model.llm.chat.v5.LLMChat
import ai.grazie.model.llm.data.stream.LLMStreamData
import ai.grazie.model.llm.profile.LLMProfile
import ai.grazie.model.llm.prompt.LLMPromptID
import ai.grazie.utils.attributes.Attributes
import kotlinx.coroutines.flow.Flow

interface LLMService {
    val name: String
    val profile: LLMProfile
    suspend fun complete(prompt: LLMPromptID, prefix: String, postfix: String, parameters: Attributes): Flow<LLMStreamData>
    suspend fun chat(prompt: LLMPromptID, chat: LLMChat, parameters: Attributes): Flow<LLMStreamData>
    suspend fun embed(text: String, parameters: Attributes): DoubleTextEmbedding
    suspend fun embed(text: List<String>, parameters: Attributes): List<DoubleTextEmbedding>
}
