package tech.belmevex.fdmrnameringtone.bollywoodringtones;

/**
 * The player that Save_RingTone opens after a save; it plays the file as Neev_Player does.
 */
public class Neev_Player2 extends Neev_Player {
}
