#version 150

uniform vec3 StationColor;
uniform float Reveal;
uniform int StationStyle;
uniform vec2 MousePos;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    // The station colour, lighter at the top, as the plain fallback shades it.
    vec3 colour = StationColor * mix(0.95, 0.35, texCoord.y);
    // Faint diagonal bands, finer for each style.
    colour *= 0.9 + 0.1 * step(0.5, fract((texCoord.x + texCoord.y) * float(4 + 2 * StationStyle)));
    // A soft glow under the cursor while it is over the panel (MousePos is -1 otherwise).
    if (MousePos.x >= 0.0) {
        colour += StationColor * 0.25 * (1.0 - smoothstep(0.0, 0.3, distance(texCoord, MousePos)));
    }
    // The panel forms outward from its centre as Reveal runs from 0 to 1.
    float shown = 1.0 - smoothstep(Reveal * 1.1 - 0.1, Reveal * 1.1, distance(texCoord, vec2(0.5)) * 1.4);
    fragColor = vec4(min(colour, vec3(1.0)), 0.88 * shown);
}
