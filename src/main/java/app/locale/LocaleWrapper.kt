/*
 * Wraps an AndroidLocale and bases equality, hash and text on its language tag. Two wrappers whose
 * locales share a tag are equal and hash alike.
 */
package app.locale

class LocaleWrapper(container: AndroidLocale) {
	val container: LanguageLocale = container

	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		
		if (other !is LocaleWrapper) {
			return false
		}
		
		return if (this === other) {
			true
		} else {
			(container as AndroidLocale).locale.toLanguageTag() == (other.container as AndroidLocale).locale.toLanguageTag()
		}
	}
	
	override fun hashCode(): Int {
		return (container as AndroidLocale).locale.toLanguageTag().hashCode()
	}
	
	override fun toString(): String {
		return (container as AndroidLocale).locale.toLanguageTag()
	}

}
