/* Stand-in for Unity's mono runtime library: empty, it only loads. */
