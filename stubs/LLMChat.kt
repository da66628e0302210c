// Stand-in for an unserved library: chats.
package ai.grazie.model.llm.chat.v5

data class LLMChat(val messages: List<String>)
