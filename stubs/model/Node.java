package model;

/** Stand-in for the library's node that is told to update. */
public interface Node {
    void update();
}
