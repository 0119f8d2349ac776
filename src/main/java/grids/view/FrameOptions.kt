package grids.view

/**
 * A frame's options the mirror editor's bars container can hold; the container leaves it unset.
 */
class FrameOptions
