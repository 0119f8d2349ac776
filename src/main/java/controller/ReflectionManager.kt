package controller

/** What the reflection editor's main fragment reads of its activity. */
interface ReflectionManager {
	/** Pro: no ads. */
	fun isPro(): Boolean

	/** Pro or in the free trial: the full tool set. */
	val isActive: Boolean
}
