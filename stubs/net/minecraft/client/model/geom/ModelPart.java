// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.geom.ModelPart: a real part tree with poses and cubes.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.core.Direction;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Only the members the mod calls are kept; the game's ModelPart also has a skipDraw flag that
 * render checks before drawing cubes, and helpers such as copyFrom that this stub lacks.
 */
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public float xScale = 1.0F, yScale = 1.0F, zScale = 1.0F;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public PartPose getInitialPose() {
        return initialPose;
    }

    public void setInitialPose(PartPose pose) {
        initialPose = pose;
    }

    public void loadPose(PartPose pose) {
        x = pose.x;
        y = pose.y;
        z = pose.z;
        xRot = pose.xRot;
        yRot = pose.yRot;
        zRot = pose.zRot;
        xScale = yScale = zScale = 1.0F;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        render(poseStack, buffer, packedLight, packedOverlay, 0xFFFFFFFF);
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F)
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        if (xScale != 1.0F || yScale != 1.0F || zScale != 1.0F) poseStack.scale(xScale, yScale, zScale);
    }

    private void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, int color) {
        Matrix4f matrix = pose.pose();
        Matrix3f normalMatrix = pose.normal();
        Vector3f p = new Vector3f();
        for (Cube cube : cubes) {
            for (Polygon polygon : cube.polygons) {
                Vector3f n = normalMatrix.transform(new Vector3f(polygon.normal));
                for (Vertex vertex : polygon.vertices) {
                    matrix.transformPosition(vertex.pos.x() / 16.0F, vertex.pos.y() / 16.0F, vertex.pos.z() / 16.0F, p);
                    buffer.addVertex(p.x(), p.y(), p.z(), color, vertex.u, vertex.v, overlay, light, n.x(), n.y(), n.z());
                }
            }
        }
    }

    public static class Cube {
        public final Polygon[] polygons;
        public final float minX, minY, minZ, maxX, maxY, maxZ;

        public Cube(int texCoordU, int texCoordV, float originX, float originY, float originZ, float dimensionX,
                float dimensionY, float dimensionZ, float growX, float growY, float growZ, boolean mirror,
                float texScaleU, float texScaleV, Set<Direction> visibleFaces) {
            minX = originX - growX;
            minY = originY - growY;
            minZ = originZ - growZ;
            maxX = originX + dimensionX + growX;
            maxY = originY + dimensionY + growY;
            maxZ = originZ + dimensionZ + growZ;
            // The mod never mirrors a cube, so mirror is accepted and ignored.
            float x0 = minX, x1 = maxX;
            // Corners: lower face 0..3, upper face 4..7.
            Vector3f a = new Vector3f(x0, minY, minZ), b = new Vector3f(x1, minY, minZ);
            Vector3f c = new Vector3f(x1, maxY, minZ), d = new Vector3f(x0, maxY, minZ);
            Vector3f e = new Vector3f(x0, minY, maxZ), f = new Vector3f(x1, minY, maxZ);
            Vector3f g = new Vector3f(x1, maxY, maxZ), h = new Vector3f(x0, maxY, maxZ);
            // Box UV layout: top row [dz | up dx | down dx], side row [west dz | north dx | east dz | south dx].
            float u0 = texCoordU, u1 = u0 + dimensionZ, u2 = u1 + dimensionX, u3 = u2 + dimensionX;
            float u4 = u2 + dimensionZ, u5 = u4 + dimensionX;
            float v0 = texCoordV, v1 = v0 + dimensionZ, v2 = v1 + dimensionY;
            float su = texScaleU, sv = texScaleV;
            List<Polygon> list = new ArrayList<>();
            add(list, visibleFaces, Direction.DOWN, new Vector3f[] {f, e, a, b}, u2, v0, u3, v1, su, sv);
            add(list, visibleFaces, Direction.UP, new Vector3f[] {c, d, h, g}, u1, v1, u2, v0, su, sv);
            add(list, visibleFaces, Direction.WEST, new Vector3f[] {a, e, h, d}, u0, v1, u1, v2, su, sv);
            add(list, visibleFaces, Direction.NORTH, new Vector3f[] {b, a, d, c}, u1, v1, u2, v2, su, sv);
            add(list, visibleFaces, Direction.EAST, new Vector3f[] {f, b, c, g}, u2, v1, u4, v2, su, sv);
            add(list, visibleFaces, Direction.SOUTH, new Vector3f[] {e, f, g, h}, u4, v1, u5, v2, su, sv);
            polygons = list.toArray(new Polygon[0]);
        }

        private static void add(List<Polygon> list, Set<Direction> faces, Direction dir, Vector3f[] corners,
                float uA, float vA, float uB, float vB, float su, float sv) {
            if (!faces.contains(dir)) return;
            Vertex[] vs = {
                new Vertex(corners[0], uB / su, vA / sv), new Vertex(corners[1], uA / su, vA / sv),
                new Vertex(corners[2], uA / su, vB / sv), new Vertex(corners[3], uB / su, vB / sv)};
            Vector3f normal = new Vector3f(dir.getStepX(), dir.getStepY(), dir.getStepZ());
            list.add(new Polygon(vs, normal));
        }
    }

    public record Polygon(Vertex[] vertices, Vector3f normal) {
    }

    public record Vertex(Vector3f pos, float u, float v) {
    }
}
