package com.lanteren.android.daltetia.ui.theme.molecules

/**
 * Configuration container for the six Snackbar variants.
 *
 * This class encapsulates the complete snackbar configuration system,
 * providing access to all six visual variants.
 *
 * @param success Configuration for the success snackbar
 * @param successInvert Inverted configuration for the success snackbar
 * @param error Configuration for the error snackbar
 * @param errorInvert Inverted configuration for the error snackbar
 * @param chat Configuration for the chat snackbar
 * @param chatInvert Inverted configuration for the chat snackbar
 */
public class LVSnackbars(
    public val success: SnackbarConfiguration,
    public val successInvert: SnackbarConfiguration,
    public val error: SnackbarConfiguration,
    public val errorInvert: SnackbarConfiguration,
    public val chat: SnackbarConfiguration,
    public val chatInvert: SnackbarConfiguration,
) {
    /**
     * Equality is hand-written over all six variants, matching what a data class would generate;
     * any new property must be added here, in hashCode and in toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LVSnackbars) return false

        // Compared in declaration order, returning at the first mismatch.
        if (success != other.success) return false
        if (successInvert != other.successInvert) return false
        if (error != other.error) return false
        if (errorInvert != other.errorInvert) return false
        if (chat != other.chat) return false
        if (chatInvert != other.chatInvert) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold in the same field order as equals, so equal instances always
        // give equal hashes.
        var result = success.hashCode()
        result = 31 * result + successInvert.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + errorInvert.hashCode()
        result = 31 * result + chat.hashCode()
        result = 31 * result + chatInvert.hashCode()
        return result
    }

    /**
     * Lists every variant by name, in declaration order.
     */
    override fun toString(): String =
        "LVSnackbars(success=$success, successInvert=$successInvert, error=$error, errorInvert=$errorInvert, " +
            "chat=$chat, chatInvert=$chatInvert)"
}
