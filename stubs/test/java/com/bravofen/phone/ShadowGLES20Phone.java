package com.bravofen.phone;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the phone's GPU: Robolectric's GLES20 shadow, plus the calls that libGDX makes
 * in the forms that it lacks. Shaders compile and link; nothing is drawn.
 */
@Implements(GLES20.class)
public class ShadowGLES20Phone extends ShadowGLES20 {
	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return "";
	}

	@Implementation
	protected static int glGetUniformLocation(int program, String name) {
		// Every uniform gets location 0; real GL gives each uniform its own location.
		return 0;
	}
}
