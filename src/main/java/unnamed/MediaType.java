/*
 * Lists four kinds of media: audio, video, closed captions and metadata.
 */
package unnamed;

public enum MediaType {
    AUDIO,

    VIDEO,

    CLOSED_CAPTION,

    METADATA;
}
