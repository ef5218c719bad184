/* Stand-in for the game's doge library: empty, it only loads. */
