package me.elterio.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4264;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4264.class)
public abstract class PressableWidgetMixin {
    // Фиксированные значения для анимации
    private float scale = 1.0F;
    private static final float MAX_SCALE = 1.08F; // Ограничиваем увеличение до 8%
    private static final float SCALE_SPEED = 0.2F;
    /**
     * Per-widget state: the mixin adds these fields to every button instance, so each animates on
     * its own.
     */
    private float rotation = 0.0F;
    private float animationProgress = 0.0F;

    // Цвета для разных типов кнопок
    private static final int BUTTON_BG_COLOR = 0x80000000;      // Обычный фон (полупрозрачный черный)
    private static final int BUTTON_HOVER_COLOR = 0x8000FF00;   // Зеленый полупрозрачный для обычных кнопок
    private static final int BUTTON_TOGGLE_COLOR = 0x800088FF;  // Синий для кнопок-переключателей
    private static final int BUTTON_EXIT_COLOR = 0x80FF0000;    // Красный для кнопок выхода
    private static final int BUTTON_SLIDER_COLOR = 0x80FFD700;  // Золотой для слайдеров
    private static final int BUTTON_TEXT_COLOR = 0xFFFFFFFF;    // Белый текст

    // Не переопределяем isHovered(), так как это final метод в родительском классе
    // Вместо этого реализуем свою проверку наведения
    private boolean isMouseOverButton(class_4264 button, int mouseX, int mouseY) {
        // Left and top edges are inclusive, right and bottom exclusive, so adjacent buttons never
        // both report hover.
        return mouseX >= button.method_46426() && mouseY >= button.method_46427() &&
                mouseX < button.method_46426() + button.method_25368() &&
                mouseY < button.method_46427() + button.method_25364();
    }

    // Эффекты смягчения
    private float cubicEasing(float t) {
        // Smoothstep: 0 at 0, 1 at 1, 0.5 at 0.5, with flat slope at both ends.
        return t * t * (3.0f - 2.0f * t);
    }

    private float expEasing(float t) {
        return t == 0.0f ? 0.0f : (float) Math.pow(2.0f, 10.0f * (t - 1.0f));
    }

    private float elasticEasing(float t) {
        return t == 0.0f || t == 1.0f ? t : (float) Math.pow(2.0f, -10.0f * t) * (float)
                Math.sin((t - 0.1f) * 5.0f * Math.PI) + 1.0f;
    }

    // Метод расчета масштаба, ограничивающий максимальное увеличение
    private float calculateScale(float progress) {
        // Безопасный минимально/максимально допустимый масштаб
        final float MIN_SCALE = 1.0F;

        // Используем кубическое смягчение
        float easedT = cubicEasing(progress);

        // Добавляем небольшой пружинящий эффект, но менее выраженный
        if (progress > 0.8F) {
            // Maps progress 0.8..1 onto 0..1, so the sine bump is zero at both ends and peaks at
            // progress 0.9.
            float bounce = (progress - 0.8F) / 0.2F;
            // At the 0.9 peak, easedT reaches about 0.97+0.03, so scale can touch 1.08 before
            // progress does.
            easedT += 0.03F * (float) Math.sin(bounce * Math.PI);
        }

        // Переводим в диапазон от MIN_SCALE до MAX_SCALE
        return MIN_SCALE + easedT * (MAX_SCALE - MIN_SCALE);
    }

    /**
     * Полностью заменяет логику отрисовки кнопки, реализуя новый визуальный стиль
     * с анимациями и другими эффектами
     */
    @Inject(method = "renderWidget", at = @At("HEAD"), cancellable = true)
    private void onRenderWidgetStart(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Cast through Object because the mixin class is not a subtype of the target at compile
        // time.
        class_4264 button = (class_4264) (Object) this;

        // Используем нашу собственную проверку вместо isHovered()
        boolean isMouseOver = isMouseOverButton(button, mouseX, mouseY);

        // Подготовка цвета фона в зависимости от типа кнопки
        int hoverColor = determineButtonHoverColor(button);

        // Обновление анимации с более плавным эффектом
        float targetProgress = isMouseOver ? 1.0f : 0.0f;
        // Growing uses 0.24 per delta and shrinking 0.36, so the button returns to normal size
        // faster than it enlarges.
        float speed = targetProgress > animationProgress ? SCALE_SPEED * 1.2f : SCALE_SPEED * 1.8f; // Быстрее к обычному, медленнее к увеличенному
        animationProgress += (targetProgress - animationProgress) * speed * delta;
        // Clamping keeps calculateScale in its 0..1 domain even with large frame deltas.
        animationProgress = Math.max(0.0f, Math.min(animationProgress, 1.0f)); // Ограничение 0-1

        // Плавный переход масштаба с ограничением до 8%
        scale = calculateScale(animationProgress);

        // Едва заметное вращение при наведении (только для кнопки выхода)
        float targetRotation = isMouseOver && isExitButton(button) ? 0.03F : 0.0f; // Еще меньше вращение
        // Only the positive check below draws the rotation; the value eases toward 0.03 rad and
        // back toward zero.
        rotation += (targetRotation - rotation) * 0.15F * delta; // Более плавное вращение

        // Размеры кнопки с учетом масштаба
        float scaledWidth = button.method_25368() * scale;
        float scaledHeight = button.method_25364() * scale;
        // Half the growth on each side keeps the scaled box centred on the original; 100 px at
        // 1.08 shifts left by 4 px.
        float offsetX = (scaledWidth - button.method_25368()) / 2;
        float offsetY = (scaledHeight - button.method_25364()) / 2;

        // Позиция кнопки с учетом масштаба
        float x = button.method_46426() - offsetX;
        float y = button.method_46427() - offsetY;

        // Применяем вращение, если оно существенно
        if (rotation > 0.001f) {
            context.method_51448().method_22903(); // Сохраняем текущую матрицу
            // Translate to the centre, rotate, translate back, so the rotation pivots on the
            // button centre, not the origin.
            context.method_51448().method_46416(button.method_46426() + button.method_25368()/2.0F, button.method_46427() + button.method_25364()/2.0F, 0);
            context.method_51448().method_22907(new Quaternionf().rotationZ(rotation));
            context.method_51448().method_46416(-(button.method_46426() + button.method_25368()/2.0F), -(button.method_46427() + button.method_25364()/2.0F), 0);
        }

        // Рисуем фон кнопки (без тени)
        int backgroundColor = isMouseOver ? hoverColor : BUTTON_BG_COLOR;
        // Drawn while the rotation matrix is still pushed, so the background rotates with the
        // button.
        context.method_25294((int)x, (int)y, (int)(x + scaledWidth), (int)(y + scaledHeight), backgroundColor);

        // Рисуем текст кнопки только если она не квадратная 20x20
        class_2561 message = button.method_25369();
        // 20x20 buttons skip text, so square icon buttons show only the background.
        if (message != null && !(button.method_25368() == 20 && button.method_25364() == 20)) {
            // Separate push so the text transform is undone independently of the rotation push.
            context.method_51448().method_22903(); // Сохраняем текущую матрицу

            // Позиционируем текст в центре кнопки
            context.method_51448().method_46416(
                    x + scaledWidth/2,
                    y + scaledHeight/2 - 4,
                    0
            );

            // Масштаб текста
            context.method_51448().method_22905(scale, scale, 1.0f);

            // Рисуем текст нужным цветом
            context.method_27534(
                    class_310.method_1551().field_1772,
                    message,
                    0, 0, // Позиция относительно центра кнопки
                    BUTTON_TEXT_COLOR
            );

            // Pops only the text push; the rotation push, if any, is popped below in matching
            // order.
            context.method_51448().method_22909(); // Восстанавливаем матрицу
        }

        // Сбрасываем матрицу после рисования основного содержимого
        if (rotation > 0.001f) {
            // Must use the same 0.001 threshold as the push, or the matrix stack would be left
            // unbalanced.
            context.method_51448().method_22909();
        }

        // Отменяем дальнейшую отрисовку
        ci.cancel();
    }

    // Проверяем, является ли кнопка кнопкой выхода
    private boolean isExitButton(class_4264 button) {
        class_2561 message = button.method_25369();
        if (message != null) {
            String text = message.getString().toLowerCase();
            // Case-insensitive substring match, so any label containing these words counts.
            return text.contains("выйти") || text.contains("quit") || text.contains("exit");
        }
        return false;
    }

    // Проверяем, является ли кнопка переключателем
    private boolean isToggleButton(class_4264 button) {
        class_2561 message = button.method_25369();
        if (message != null) {
            String text = message.getString().toLowerCase();
            // Any label containing ": " or the word "on" or "off" counts as a toggle.
            return text.contains(": ") || // Обычный переключатель
                    text.contains("v-sync") || text.contains("vsync") || // V-Sync
                    text.contains("вкл") || text.contains("выкл") ||    // Вкл/Выкл
                    text.matches(".*\\b(on|off)\\b.*");        // On/Off
        }
        return false;
    }

    // Проверка, является ли это слайдером
    private boolean isSliderWidget(class_4264 button) {
        if (button == null || button.method_25369() == null) return false;

        // Class name test relies on names present at runtime.
        String className = button.getClass().getName();
        String text = button.method_25369().getString().toLowerCase();

        // Частоту кадров всегда считаем слайдером
        if (text.equals("частота кадров: 160 fps") ||
                text.contains("частота кадров")) {
            return true;
        }

        // Исключаем конкретные текстовые паттерны, которые точно не являются слайдерами
        if (text.contains("чанков") ||  // "чанков: 8", "чанков: 10"
                text.contains("эффекты") ||  // "эффекты тумана: всё/небольшой/минимум"
                text.contains("мерцание") ||  // "мерцание: упрощённое/по умолчанию"
                text.contains("заметность") ||  // "заметность сущностей: на 0%/на 10% и т.д."
                text.contains("дальность") ||  // "дальность отображения частиц: вся/убавленная/половина/минимум"
                text.contains("уровни") ||  // "уровни детализации: на 0%/на 10% и т.д."
                text.contains("яркость") ||  // "яркость: по умолчанию" или числовые значения
                text.contains("сущности")) { // "множитель обновления сущностей: на 0%/на 50% и т.д."
            return false;
        }

        // Тексты, оканчивающиеся числом или процентом, не считаем слайдерами
        if (text.matches(".*\\d+$") || // Заканчивается числом
                text.matches(".*\\d+%$")) { // Заканчивается процентом
            return false;
        }

        // Проверяем формат слайдера: "Название: Значение", но не для указанных выше текстов
        boolean hasSliderFormat = text.matches(".*: \\d+.*") &&
                !text.matches(".*чанков.*") &&
                !text.matches(".*уровни детализации.*");

        // Определяем слайдер по имени класса
        boolean isSliderClass = className.toLowerCase().contains("slider") ||
                className.toLowerCase().contains("ползунок");

        // Если это класс слайдера или соответствует формату слайдера, считаем слайдером
        return isSliderClass || hasSliderFormat;
    }

    // Метод для определения цвета наведения в зависимости от типа кнопки
    private int determineButtonHoverColor(class_4264 button) {
        // Order sets priority: exit beats slider, slider beats toggle, since a label can match
        // several.
        if (isExitButton(button)) {
            return BUTTON_EXIT_COLOR;
        } else if (isSliderWidget(button)) {
            return BUTTON_SLIDER_COLOR;
        } else if (isToggleButton(button)) {
            return BUTTON_TOGGLE_COLOR;
        }
        return BUTTON_HOVER_COLOR;
    }
}
