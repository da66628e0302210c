/*
 * Tests BaseLLMService's shared request path through EchoService, which is built with a single
 * enabled feature in each case. Each test calls the public complete, chat or embed inside
 * runBlocking and checks the echoed content. The tests also expect BadRequestException for a
 * feature that is not enabled, an unknown parameter key and an empty chat. The shared parameter
 * set holds only "temperature", the one key that EchoService's definitions allow.
 */
package ai.grazie.llm.provider.common

import EchoService
import ai.grazie.model.cloud.exceptions.BadRequestException
import ai.grazie.model.llm.chat.v5.LLMChat
import ai.grazie.model.llm.profile.LLMFeature.*
import ai.grazie.model.llm.prompt.LLMPromptID
import ai.grazie.utils.attributes.Attributes
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlin.test.*

class BaseLLMServiceTest {
    private val prompt = LLMPromptID("p")
    private val temperature = Attributes(mapOf("temperature" to 0.5))

    @Test
    fun complete(): Unit = runBlocking {
        // Collecting the flow gives one item per emitted chunk, with the prefix first.
        val answer = EchoService(Completion).complete(prompt, "a", "b", temperature).toList().map { it.content }
        assertEquals(listOf("a", "b"), answer)
        // This service lacks Completion, and the flow is never collected here, so the exception is
        // expected from the complete call itself.
        assertFailsWith<BadRequestException> { EchoService(Chat).complete(prompt, "a", "b", temperature) }
    }

    @Test
    fun chat(): Unit = runBlocking {
        val service = EchoService(Chat)
        val chat = LLMChat(listOf("a", "b"))
        assertEquals("b", service.chat(prompt, chat, temperature).toList().single().content)
        // "top" is not in the definition that allows only temperature, so the parameters should be
        // rejected.
        assertFailsWith<BadRequestException> { service.chat(prompt, chat, Attributes(mapOf("top" to 1))) }
        // An empty chat is expected to fail with BadRequestException, not with the echo's last().
        assertFailsWith<BadRequestException> { service.chat(prompt, LLMChat(listOf()), temperature) }
    }

    @Suppress("DEPRECATION")
    @Test
    fun embed(): Unit = runBlocking {
        val service = EchoService(Embedding)
        // The deprecated single-text embed is expected to equal the only result of the list form;
        // for "a" both give [1.0].
        assertEquals(service.embed(listOf("a"), temperature).single(), service.embed("a", temperature))
    }
}
