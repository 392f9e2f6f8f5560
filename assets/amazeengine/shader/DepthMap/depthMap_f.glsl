// Shadow pass seen from the sun: the shadow frame buffer has no depth texture, so the distance to
// the light, divided by the light camera far, is packed into the four 8-bit colour channels.
#ifdef GL_ES
#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
#endif

// Surfaces seen at a grazing angle get pushed further away, against self-shadowing.
#define SLOPE_BIAS 0.01

uniform vec3 u_lightPosition;
uniform float u_cameraFar;

varying vec3 v_position;
varying vec3 v_normal;

// Alpha holds the most significant part, so the (0, 0, 0, 1) clear colour reads back as the far
// plane. The entity shaders unpack it.
vec4 packDepth(float depth) {
    vec4 bytes = fract(depth * vec4(256.0 * 256.0 * 256.0, 256.0 * 256.0, 256.0, 1.0));
    return bytes - bytes.xxyz * vec4(0.0, 1.0 / 256.0, 1.0 / 256.0, 1.0 / 256.0);
}

void main() {
    vec3 toLight = u_lightPosition - v_position;
    float slope = 1.0 - abs(dot(normalize(v_normal), normalize(toLight)));
    float depth = length(toLight) / u_cameraFar + slope * SLOPE_BIAS;
    gl_FragColor = packDepth(clamp(depth, 0.0, 0.9999));
}
