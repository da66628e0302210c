// Stand-in for an unserved library: embeddings.
package ai.grazie.emb

data class DoubleTextEmbedding(val values: List<Double>)
