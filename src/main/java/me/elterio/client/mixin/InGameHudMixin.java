package me.elterio.client.mixin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

    /**
     * Negative start value means "no previous frame yet", so the first frame never counts as
     * damage.
     */
    private float lastHealth = -1;

    // Нам нужно системы частиц для обломков сердечек
    private final List<HeartParticle> heartParticles = new ArrayList<>();
    /**
     * Static so every HUD instance and every particle draws from one generator.
     */
    private static final Random random = new Random();

    /**
     * Milliseconds of the last burst; starting at zero lets the first hit always pass the 200 ms
     * gate.
     */
    private long lastDamageTime = 0;

    @Inject(method = "render", at = @At("RETURN"))
    private void onRender(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // No player (title screen, loading) means no health to read; particles already in flight
        // also stop updating until a player exists.
        if (client.field_1724 == null) return;

        // Fixed step per rendered frame, so particle speed follows frame rate rather than game
        // ticks.
        float deltaTime = 1.0F;

        // Получаем текущее здоровье
        float currentHealth = client.field_1724.method_6032();

        // Проверяем, было ли получено урон
        if (lastHealth > currentHealth && lastHealth > 0) {
            // Урон был получен, создаем эффект разрушения сердец
            long currentTime = System.currentTimeMillis();

            // Ограничиваем частоту создания эффектов
            if (currentTime - lastDamageTime > 200) {
                // Uses lastHealth, so this must run before lastHealth is overwritten below. Hits
                // inside the 200 ms window still update lastHealth, so their loss is never drawn.
                createHeartBreakParticles(currentHealth);
                lastDamageTime = currentTime;
            }
        }

        // Сохраняем текущее здоровье для следующего кадра
        lastHealth = currentHealth;

        // Обновляем и рисуем частицы
        updateAndRenderParticles(context, deltaTime);
    }

    private void createHeartBreakParticles(float currentHealth) {
        // Находим, где отображаются сердечки на экране
        class_310 client = class_310.method_1551();
        int width = client.method_22683().method_4486();
        int baseHeartY = client.method_22683().method_4502() - 39;

        // Each health point is one half-heart; e.g. 20 to 13.5 gives ceil(6.5)=7.
        int lostHalfHearts = (int)Math.ceil(lastHealth - currentHealth);
        // Cap of 40 half-hearts bounds particle creation for very large hits.
        lostHalfHearts = Math.min(lostHalfHearts, 40); // Ограничиваем для больших единиц урона

        // Создаем частицы для каждого потерянного полу-сердца
        int currentHalfHearts = (int)Math.floor(currentHealth);

        for (int i = 0; i < lostHalfHearts; i++) {
            // Вычисляем позицию сердечка
            int heartIndex = (currentHalfHearts + i) / 2;
            // Hearts start 91 px left of screen centre and step 8 px, ten per row; index 13 lands
            // at centre-91+24.
            int heartX = (width / 2) - 91 + (heartIndex % 10) * 8;
            int heartY = baseHeartY;

            // Если это второй ряд сердечек, корректируем Y
            if (heartIndex >= 10) {
                // Every index of 10 or more goes up by exactly one row of 10 px, no further rows.
                heartY -= 10;
            }

            // Создаем эффект разрушения для каждого сердечка
            createHeartFragments(heartX, heartY);
        }
    }

    /**
     * Spawns 3 to 6 fragments scattered within ±2 px around the heart's centre (offset by 4 px).
     */
    private void createHeartFragments(int heartX, int heartY) {
        // Создаем от 3 до 6 осколков для каждого сердечка
        int particleCount = 3 + random.nextInt(4);

        for (int i = 0; i < particleCount; i++) {
            // Случайная позиция вокруг сердечка
            float fragX = heartX + 4 + (random.nextFloat() - 0.5f) * 4;
            float fragY = heartY + 4 + (random.nextFloat() - 0.5f) * 4;

            // Случайное направление и скорость
            float vx = (random.nextFloat() - 0.5f) * 4;
            // vy is between -4 and -2, so fragments always start moving upward before gravity
            // pulls them down.
            float vy = -2 - random.nextFloat() * 2; // Всегда вверх сначала

            heartParticles.add(new HeartParticle(fragX, fragY, vx, vy));
        }
    }

    private void updateAndRenderParticles(class_332 context, float deltaTime) {
        // Early exit avoids creating an iterator on frames with no particles.
        if (heartParticles.isEmpty()) return;

        // Explicit iterator so dead particles can be removed while looping without a
        // ConcurrentModificationException.
        Iterator<HeartParticle> iterator = heartParticles.iterator();
        while (iterator.hasNext()) {
            HeartParticle particle = iterator.next();
            // Particles age before the death check, so the frame that reaches maxAge is not drawn.
            particle.update(deltaTime);

            if (particle.isDead()) {
                iterator.remove();
                continue;
            }

            particle.render(context);
        }
    }

    // Частица осколка сердечка
    @Environment(EnvType.CLIENT)
    private class HeartParticle {
        private float x, y;        // Позиция
        private float vx, vy;      // Скорость
        private float alpha;       // Прозрачность
        private float size;        // Размер
        private int age;           // Возраст в тиках
        private int maxAge;        // Максимальный возраст

        public HeartParticle(float x, float y, float vx, float vy) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.alpha = 0.9f;
            // Size multiplier in 0.5 to 1.3, i.e. 4 to 11 px squares against a 9 px heart.
            this.size = 0.5f + random.nextFloat() * 0.8f;
            this.age = 0;
            // Lifetime 20 to 29 frames, because deltaTime is fixed at 1.
            this.maxAge = 20 + random.nextInt(10);
        }

        public void update(float deltaTime) {
            // Двигаем частицу
            age++;

            // Обновляем позицию с учетом скорости
            x += vx * deltaTime;
            // Position moves with the old velocity before gravity and drag change it.
            y += vy * deltaTime;

            // Гравитация
            vy += 0.1f * deltaTime;

            // Сопротивление воздуха
            vx *= 0.98f;

            // Уменьшаем альфу по мере старения
            alpha = (1.0f - (float)age / maxAge) * 0.9f;
        }

        public boolean isDead() {
            // Compared with >= so alpha never has to go below zero.
            return age >= maxAge;
        }

        public void render(class_332 context) {
            // Размер сердечка
            int heartSize = 9;

            // Размер частицы зависит от случайного множителя
            int drawSize = Math.max(1, (int)(heartSize * size));

            // Цвет с прозрачностью
            int alphaInt = (int)(alpha * 255);
            // Clamp keeps the value within one byte so the shift into the alpha channel does not
            // spill.
            alphaInt = Math.max(0, Math.min(255, alphaInt));
            // The shifted alpha is ORed over pure red with no other colour bits set.
            int color = (alphaInt << 24) | 0xFF0000; // Красный цвет сердечка

            // Рисуем частицу квадратом
            context.method_25294((int)x, (int)y, (int)x + drawSize, (int)y + drawSize, color);
        }
    }
}
