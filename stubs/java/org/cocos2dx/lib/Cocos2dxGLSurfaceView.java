// Stand-in for the cocos2d-x engine's GL view: a type only, since the game's renderer is not here.
package org.cocos2dx.lib;

public class Cocos2dxGLSurfaceView {
}
