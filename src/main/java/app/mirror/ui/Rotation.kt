package app.mirror.ui

/** A turn of the photo in clockwise quarter turns, 0 to 3. */
class Rotation(var quarterTurns: Int)
