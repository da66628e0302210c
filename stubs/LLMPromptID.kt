// Stand-in for an unserved library: prompt IDs.
package ai.grazie.model.llm.prompt

data class LLMPromptID(val id: String)
