package com.solsalio.core;

/**
 * State shared by the list screens; nothing is kept in it yet.
 */
public class CurtainState {
}
