// Entity shader, LOW quality: applies the per-vertex light to the diffuse and specular maps, then
// fog.
#ifdef GL_ES
precision mediump float;
#endif

uniform sampler2D u_diffuseTexture;
uniform sampler2D u_specularTexture;
uniform float u_lodbias;
uniform vec3 u_fogColor;
uniform float u_fogFactor;

varying vec2 v_texCoord0;
varying vec3 v_light;
varying vec3 v_specular;
varying float v_fog;

void main() {
    vec4 diffuse = texture2D(u_diffuseTexture, v_texCoord0, u_lodbias);
    vec3 color = diffuse.rgb * v_light + texture2D(u_specularTexture, v_texCoord0, u_lodbias).rgb * v_specular;
    gl_FragColor = vec4(mix(color, u_fogColor, v_fog * u_fogFactor), diffuse.a);
}
