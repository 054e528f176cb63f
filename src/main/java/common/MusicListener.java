package common;

/**
 * Listens to the music that ModeController plays. It has no calls yet.
 */
public interface MusicListener {
}
