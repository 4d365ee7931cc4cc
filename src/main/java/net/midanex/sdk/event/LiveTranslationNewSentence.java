package net.midanex.sdk.event;

/**
 * Told by a call for every translated sentence, with the id of the participant who spoke it.
 */
public interface LiveTranslationNewSentence {
    void newSentence(String sentence, int pid);
}
