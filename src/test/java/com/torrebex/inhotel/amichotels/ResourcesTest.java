/*
 * Robolectric tests that load the app's compiled resources through the application context and
 * check them against fixed values. Several tests walk the generated R classes by reflection, so
 * every layout, drawable and matching menu is loaded without being listed by hand. The menu and
 * slide helpers build a real Menu or an initialized animation for one resource id, and translation
 * samples an animation's matrix at a chosen time. Each test depends only on the shared context
 * field.
 */
package com.torrebex.inhotel.amichotels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appTakesPackageAndLabelFromManifest() {
        assertEquals("com.torrebex.inhotel.amichotels", context.getPackageName());
        assertEquals("Hotel", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }

    @Test
    public void textsAreTheirSpanishWords() {
        assertEquals("Aceptar", context.getString(R.string.Aceptar));
        assertEquals("Lun", context.getString(R.string.AgendaDiaCortoLun));
        assertEquals("Mañana", context.getString(R.string.ElTiempoForecastPrevisionMañana));
    }

    @Test
    public void everyLayoutInflatesWithItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each public field of R.layout holds a layout id, read statically with getInt(null);
        // inflating each with no parent makes any layout that fails to inflate stop the test, with
        // the field name labelling the failure.
        for (Field field : R.layout.class.getFields()) {
            assertNotNull(field.getName(), inflater.inflate(field.getInt(null), null));
        }
        View contacto = inflater.inflate(R.layout.laycontacto, null);
        assertEquals(EditText.class, contacto.findViewById(R.id.edtFormularioContactoEmail).getClass());
        assertEquals("Enviar", ((Button) contacto.findViewById(R.id.btnFormularioContactoEnviar)).getText().toString());
        assertEquals(TextView.class, contacto.findViewById(R.id.txtContactoInfoNúmeroTelefono).getClass());
        View row = inflater.inflate(R.layout.rowlayexperiencias, null);
        assertEquals(RatingBar.class, row.findViewById(R.id.ratingBarRowExperiencias).getClass());
    }

    @Test
    public void menusInflateWithTitleAndIcon() throws Exception {
        Menu menu = menu(R.menu.menutiempo);
        MenuItem item = menu.getItem(0);
        assertEquals(1, menu.size());
        assertEquals(R.id.menu_Tiempo, item.getItemId());
        assertEquals("El tiempo", item.getTitle().toString());
        assertNotNull(item.getIcon());
        for (Field field : R.menu.class.getFields()) {
            // Prefix match, so every menu resource whose name starts this way, whatever its
            // suffix, must contain the notifications item; other menus are skipped.
            if (field.getName().startsWith("menunotificaciones")) {
                assertNotNull(field.getName(), menu(field.getInt(null)).findItem(R.id.menu_Notificaciones));
            }
        }
    }

    @Test
    public void slidesMoveByTheParentsSize() {
        slide(R.anim.slide_in_bottom, 0, 300, 0, 0);
        slide(R.anim.slide_in_left, -400, 0, 0, 0);
        slide(R.anim.slide_in_right, 400, 0, 0, 0);
        slide(R.anim.slide_in_top, 0, -300, 0, 0);
        slide(R.anim.slide_out_bottom, 0, 0, 0, 300);
        slide(R.anim.slide_out_left, 0, 0, -400, 0);
        slide(R.anim.slide_out_right, 0, 0, 400, 0);
        slide(R.anim.slide_out_top, 0, 0, 0, -300);
    }

    @Test
    public void textStylesAndThemesApply() {
        assertEquals(Typeface.BOLD_ITALIC, new TextView(context, null, 0, R.style.BoldItalic).getTypeface().getStyle());
        TypedArray theme = new ContextThemeWrapper(context, R.style.Theme_Splash).obtainStyledAttributes(
                new int[] {android.R.attr.windowBackground, android.R.attr.windowFullscreen});
        // Indexes 0 and 1 follow the attribute array's order; the defaults 0 and false make a
        // theme lacking either attribute fail.
        assertEquals(R.drawable.inhotelsplash, theme.getResourceId(0, 0));
        assertTrue(theme.getBoolean(1, false));
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
        }
    }

    @Test
    public void everyFieldOfRNamesItsOwnResource() throws Exception {
        Resources resources = context.getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // The nested class name, such as layout or drawable, must equal the resource type,
                // and entry names are compared after the dot-to-underscore mapping that R field
                // names use.
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    private Menu menu(int id) {
        // PopupMenu supplies a real Menu implementation to inflate into; its constructor needs an
        // anchor view, which is otherwise unused.
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(id, menu);
        return menu;
    }

    private void slide(int id, float fromX, float fromY, float toX, float toY) {
        Animation animation = AnimationUtils.loadAnimation(context, id);
        // The view is 10 by 10 inside a 400 by 300 parent, so parent-relative offsets become
        // pixels: slide_in_left starting at -400 is one full parent width to the left.
        animation.initialize(10, 10, 400, 300);
        // With start time 0, sampling at 0 gives the first frame and sampling at getDuration gives
        // the last.
        animation.setStartTime(0);
        String name = context.getResources().getResourceEntryName(id);
        // Delta 0 requires exact float equality.
        assertArrayEquals(name, new float[] {fromX, fromY}, translation(animation, 0), 0f);
        assertArrayEquals(name, new float[] {toX, toY}, translation(animation, animation.getDuration()), 0f);
    }

    private static float[] translation(Animation animation, long time) {
        Transformation transformation = new Transformation();
        // Fills the transformation for that time; the 3x3 matrix is read row-major into nine
        // values, and only the translation entries are returned.
        animation.getTransformation(time, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return new float[] {values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }
}
