// Entity shader, MEDIUM quality: per-pixel point lights with a specular map (no normal map), sun
// shadow map and fog.
#ifdef GL_ES
#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
#endif

// Matches AMazeRenderEngine.AMAZE_MAX_ACTIVE_LIGHTS.
#define MAX_LIGHTS 8
#define SHININESS 16.0
#define SHADOW_BIAS 0.005
#define SHADOW_DARKNESS 0.5

uniform sampler2D u_diffuseTexture;
uniform sampler2D u_specularTexture;
uniform sampler2D u_depthMap;
uniform float u_lodbias;

uniform vec3 u_lightPosition[MAX_LIGHTS];
uniform vec3 u_lightColor[MAX_LIGHTS];
// x: constant, y: linear, z: quadratic.
uniform vec3 u_lightAttenuationFactor[MAX_LIGHTS];
uniform float u_lightIntensity[MAX_LIGHTS];
uniform int u_activeLights;
uniform vec3 u_ambientLightColor;

uniform vec3 u_fogColor;
uniform float u_fogFactor;

uniform float u_sunShadowEnabled;
uniform float u_sunLightFar;
uniform vec3 u_sunLightPosition;

varying vec2 v_texCoord0;
varying vec3 v_position;
varying vec3 v_normal;
varying vec3 v_viewDir;
varying vec4 v_sunLightPos;
varying float v_fog;

// Inverse of the packing in DepthMap/depthMap_f.glsl.
float unpackDepth(vec4 color) {
    return dot(color, vec4(1.0 / (256.0 * 256.0 * 256.0), 1.0 / (256.0 * 256.0), 1.0 / 256.0, 1.0));
}

// 1.0 when lit by the sun, SHADOW_DARKNESS when something nearer to the sun covers the fragment.
float sunShadow() {
    if (u_sunShadowEnabled < 0.5) {
        return 1.0;
    }
    vec2 coords = (v_sunLightPos.xy / v_sunLightPos.w) * 0.5 + 0.5;
    if (coords.x < 0.0 || coords.x > 1.0 || coords.y < 0.0 || coords.y > 1.0) {
        return 1.0;
    }
    float depth = length(v_position - u_sunLightPosition) / u_sunLightFar;
    return depth - SHADOW_BIAS > unpackDepth(texture2D(u_depthMap, coords)) ? SHADOW_DARKNESS : 1.0;
}

void main() {
    vec4 diffuse = texture2D(u_diffuseTexture, v_texCoord0, u_lodbias);
    vec3 specularColor = texture2D(u_specularTexture, v_texCoord0, u_lodbias).rgb;

    vec3 normal = normalize(v_normal);
    vec3 viewDir = normalize(v_viewDir);

    vec3 light = u_ambientLightColor * sunShadow();
    vec3 specular = vec3(0.0);
    for (int i = 0; i < MAX_LIGHTS; i++) {
        if (i >= u_activeLights) {
            break;
        }
        vec3 toLight = u_lightPosition[i] - v_position;
        float dist = length(toLight);
        vec3 lightDir = toLight / max(dist, 0.0001);
        vec3 factor = u_lightAttenuationFactor[i];
        vec3 lightColor = u_lightColor[i] * u_lightIntensity[i] / (factor.x + factor.y * dist + factor.z * dist * dist);
        float lambert = max(dot(normal, lightDir), 0.0);
        light += lightColor * lambert;
        if (lambert > 0.0) {
            specular += lightColor * pow(max(dot(normal, normalize(lightDir + viewDir)), 0.0), SHININESS);
        }
    }

    vec3 color = diffuse.rgb * light + specularColor * specular;
    gl_FragColor = vec4(mix(color, u_fogColor, v_fog * u_fogFactor), diffuse.a);
}
