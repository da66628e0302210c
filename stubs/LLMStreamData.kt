// Stand-in for an unserved library: stream data.
package ai.grazie.model.llm.data.stream

data class LLMStreamData(val content: String)
