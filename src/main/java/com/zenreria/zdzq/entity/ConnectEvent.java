package com.zenreria.zdzq.entity;

/**
 * Posted after a note is saved, so the note list reloads.
 */
public class ConnectEvent {
}
