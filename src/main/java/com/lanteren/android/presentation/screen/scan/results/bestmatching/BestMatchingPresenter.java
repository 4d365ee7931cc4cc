/*
 * Presents the best-matching recognition results. bind turns the view's intents into actions,
 * turns each action into a view state rendered on the view, and routes picture and product-click
 * intents through the router. The first load shows the MTC scenario. Each later filter list is
 * paired with the latest loaded scenarios and matched through FilterMatch to the scenario with the
 * same order, which is then executed and shown after a Loading state. Every subscription made in
 * bind goes into one CompositeDisposable that dispose ends, so dispose belongs after bind.
 */
package com.lanteren.android.presentation.screen.scan.results.bestmatching;

import com.lanteren.android.domain.model.ProductRecognitionResult;
import com.lanteren.android.webservices.data.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import unnamed.BiFunction;
import unnamed.BestMatchingRouter;
import unnamed.BestMatchingView;
import unnamed.BestMatchingViewState;
import unnamed.Checks;
import unnamed.CompleteProductRecognitionScenario;
import unnamed.CompositeDisposable;
import unnamed.Consumer;
import unnamed.DefaultConstructorMarker;
import unnamed.Disposable;
import unnamed.Disposables;
import unnamed.Function;
import unnamed.Lists;
import unnamed.Observable;
import unnamed.ObservableSource;
import unnamed.ObservableUtils;
import unnamed.Observables;
import unnamed.Unit;

/**
 * Presenter of the Best Matching view. It turns the view intents into view states built from the
 * recognition scenarios, picked by the order of the selected filters, and routes product clicks
 * and picture requests.
 */

public final class BestMatchingPresenter {
    /**
     * Disposes every subscription that bind added, which stops rendering, routing and any scenario
     * execution still running inside the switchMap.
     */
    public final void dispose() {
        this.disposables.dispose();
    }

    /**
     * Sets up three subscriptions: one renders states, one routes picture intents and one routes
     * product clicks. Each lives until dispose.
     */
    public final void bind(BestMatchingView view) {

        Checks.checkNotNullParameter(view, "view");

        // The main-thread load stream is used twice below: once for the first action, and once as
        // the source of scenarios that filter updates are paired with.
        Observable intentLoad = ObservableUtils.observeOnMain(view.intentLoad(), 0, 1, (Object) null);

        // The first load always shows the MTC scenario taken from the loaded scenarios.
        Observable<Action.LoadScenario> loadAction = intentLoad.map(ScenariosToLoadScenario.INSTANCE);

        Checks.checkExpressionValueIsNotNull(loadAction, "intentLoad.map { Action.LoadScenario(it.MTC) }");

        Observable<List<BestMatchingViewState.Filter>> filterUpdates = view.intentFilterUpdate();

        Checks.checkExpressionValueIsNotNull(intentLoad, "intentLoad");

        // withLatestFrom pairs each filter list with the most recent scenarios and drops filter
        // lists that arrive before the first load. For example, a list of Color, Model and Type
        // picks the CMT scenario.
        Observable scenarioForFilters = filterUpdates.withLatestFrom((ObservableSource) intentLoad, (BiFunction) (new FindScenarioByFilters()));

        Checks.checkExpressionValueIsNotNull(scenarioForFilters, "withLatestFrom(other, Bi…combiner.invoke(t, u)  })");

        // switchMap drops the execution of an earlier filter's scenario when a newer filter list
        // arrives, so only the latest selection's results reach the view.
        Observable<Action> filterAction = scenarioForFilters.switchMap((Function) (new Function() {
            public final Observable<Action> loadScenario(ProductRecognitionResult.Scenario scenario) {
                Checks.checkNotNullParameter(scenario, "scenario");
                // Each execution emits Loading first, then one LoadScenario per completed
                // scenario. distinct suppresses any action equal to one already emitted by this
                // execution.
                return BestMatchingPresenter.access$getScenario$p(BestMatchingPresenter.this).execute(scenario).map((Function) CompleteToLoadScenario.INSTANCE).distinct().startWith(new Action.Loading());
            }

            public Object apply(Object value) {
                return this.loadScenario((ProductRecognitionResult.Scenario) value);
            }
        }));

        Checks.checkExpressionValueIsNotNull(filterAction, "view.intentFilterUpdate(…tWith(Action.Loading()) }");

        // The first-load and filter actions are merged and observed on the main thread, so states
        // are built and rendered there.
        Observable<Action> actions = ObservableUtils.observeOnMain(Observables.merge(Lists.listOf(new Observable[]{loadAction, filterAction})), 0, 1, (Object)null);

        Disposable renderSubscription = actions.map((Function) (new Function() {
            public final BestMatchingViewState toViewState(Action action) {
                Checks.checkNotNullParameter(action, "action");

                BestMatchingViewState viewState;

                // A Loading action gives a state with only the loading flag set to true. Any other
                // Action subtype besides LoadScenario throws NoWhenBranchMatchedException.
                if (action instanceof Action.Loading) {
                    viewState = new BestMatchingViewState(null, null, true, 3, null);
                } else {
                    if (!(action instanceof Action.LoadScenario)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Goes through the static accessor because the anonymous class cannot call the
                    // private buildViewState directly.
                    viewState = BestMatchingPresenter.access$buildViewStateFor(BestMatchingPresenter.this, ((Action.LoadScenario) action).getScenario());
                }
                return viewState;
            }

            public Object apply(Object value) {
                return this.toViewState((Action)value);
            }
        })).subscribe((Consumer) (new RenderConsumer(view)));

        Checks.checkExpressionValueIsNotNull(renderSubscription, "intents.map { action ->\n…cribe { view.render(it) }");

        Disposables.addTo(renderSubscription, this.disposables);

        // Each take-picture intent goes straight to the router and never enters the action
        // streams.
        Disposable takePictureSubscription = view.intentTakePicture().subscribe((Consumer) (new Consumer() {
            public final void onTakePicture(Unit unit) {
                BestMatchingPresenter.access$getRouter$p(BestMatchingPresenter.this).routeToTakePicture();
            }

            public void accept(Object value) {
                this.onTakePicture((Unit)value);
            }
        }));

        Checks.checkExpressionValueIsNotNull(takePictureSubscription, "view.intentTakePicture()…er.routeToTakePicture() }");

        Disposables.addTo(takePictureSubscription, this.disposables);

        Observable<BestMatchingViewState.Item> productClicks = view.intentProductClick();

        // A click needs the full products of the scenario on screen, so clicks are paired with the
        // latest LoadScenario from the merged actions. Clicks made before any scenario has loaded
        // are dropped.
        Observable loadActions = actions.ofType(Action.LoadScenario.class);

        Checks.checkExpressionValueIsNotNull(loadActions, "intents.ofType(Action.LoadScenario::class.java)");

        // Maps the clicked item back to its Product by reference. The lookup throws if no product
        // of that scenario carries the reference.
        Observable clickedProducts = productClicks.withLatestFrom((ObservableSource)loadActions, (BiFunction)(new FindProductByReference()));

        Checks.checkExpressionValueIsNotNull(clickedProducts, "withLatestFrom(other, Bi…combiner.invoke(t, u)  })");

        Disposable productClickSubscription = clickedProducts.subscribe((Consumer)(new Consumer() {
            public final void openProductDetail(Product it) {
                BestMatchingRouter router = BestMatchingPresenter.access$getRouter$p(BestMatchingPresenter.this);
                Checks.checkExpressionValueIsNotNull(it, "it");
                router.routeToProductDetail(it);
            }

            public void accept(Object value) {
                this.openProductDetail((Product) value);
            }
        }));

        Checks.checkExpressionValueIsNotNull(productClickSubscription, "view.intentProductClick(…outeToProductDetail(it) }");

        Disposables.addTo(productClickSubscription, this.disposables);

    }

    /**
     * Executes a chosen scenario into its completed results, reached from bind through the static
     * accessor.
     */
    private final CompleteProductRecognitionScenario scenario;
    /**
     * Receives the navigation to the picture screen and to product details.
     */
    private final BestMatchingRouter router;
    /**
     * Holds every subscription made in bind until dispose.
     */
    private final CompositeDisposable disposables;

    /**
     * Builds the list state for one completed scenario: one item per product that has a preview
     * image, kept in product order, plus the filters in the scenario's order.
     */
    private final BestMatchingViewState buildViewState(ProductRecognitionResult.Scenario.Complete scenario) {

        Iterable<Product> products = (Iterable)scenario.getProducts();

        Collection items = (Collection)(new ArrayList());

        Iterator iterator = products.iterator();

        // Products without a preview image are left out.
        while(iterator.hasNext()) {
            Product product = (Product)iterator.next();

            BestMatchingViewState.Item item;
            if(product.getPreviewImageUrl() != null ) {
                String reference = product.getReference();

                // Reference, name, category and price must all be non-null, otherwise these checks
                // throw and the stream fails.
                Checks.checkExpressionValueIsNotNull(reference, "product.reference");

                String previewImageUrl = product.getPreviewImageUrl();
                // The preview URL is read a second time here, so it is checked again before it
                // goes into the item.
                if (previewImageUrl == null) {
                    Checks.throwNpe();
                }

                Checks.checkExpressionValueIsNotNull(previewImageUrl, "product.previewImageUrl!!");

                String name = product.getName();
                Checks.checkExpressionValueIsNotNull(name, "product.name");
                String category = product.getCategory();
                Checks.checkExpressionValueIsNotNull(category, "product.category");
                String price = product.getPrice();
                Checks.checkExpressionValueIsNotNull(price, "product.price");

                item = new BestMatchingViewState.Item(reference, previewImageUrl, name, category, price);
            } else {
                item = (BestMatchingViewState.Item)null;
            }
            // Null items, which come from products without a preview image, are skipped, so the
            // list can be shorter than the product list or empty.
            if (item != null) {
                items.add(item);
            }
        }

        List productList = (List)items;
        // The filters come from FilterMatch for the scenario's order; for example, TCM gives Type,
        // Color, Model. The loading flag is passed as false.
        return new BestMatchingViewState(productList, FilterMatch.Companion.findFilters(scenario.getOrder()), false, 4, (DefaultConstructorMarker)null);
    }

    /**
     * Both collaborators must be non-null. The composite starts empty and is filled by bind.
     */
    public BestMatchingPresenter(CompleteProductRecognitionScenario completeProductRecognitionScenario, BestMatchingRouter router) {
        super();
        Checks.checkNotNullParameter(completeProductRecognitionScenario, "completeProductRecognitionScenario");
        Checks.checkNotNullParameter(router, "router");
        this.scenario = completeProductRecognitionScenario;
        this.router = router;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Static accessors let the anonymous classes in bind reach the private fields and method.
     */
    public static final CompleteProductRecognitionScenario access$getScenario$p(BestMatchingPresenter $this) {
        return $this.scenario;
    }

    public static final BestMatchingViewState access$buildViewStateFor(BestMatchingPresenter $this, ProductRecognitionResult.Scenario.Complete scenario) {
        return $this.buildViewState(scenario);
    }

    public static final BestMatchingRouter access$getRouter$p(BestMatchingPresenter $this) {
        return $this.router;
    }

    /**
     * Every FilterMatch list holds these same three shared instances, so a filter list coming from
     * the view is matched against them by list equality.
     */
    public static final BestMatchingViewState.Filter.ModelFilter getModelFilter() {
        return modelFilter;
    }

    public static final BestMatchingViewState.Filter.TypeFilter getTypeFilter() {
        return typeFilter;
    }

    public static final BestMatchingViewState.Filter.ColorFilter getColorFilter() {
        return colorFilter;
    }

    /**
     * Holds no members.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    static {
        // Created in the static initializer so they exist before FilterMatch's entries read them
        // through the getters.
        modelFilter = new BestMatchingViewState.Filter.ModelFilter();
        typeFilter = new BestMatchingViewState.Filter.TypeFilter();
        colorFilter = new BestMatchingViewState.Filter.ColorFilter();
    }

    private static final BestMatchingViewState.Filter.ModelFilter modelFilter;
    private static final BestMatchingViewState.Filter.TypeFilter typeFilter;
    private static final BestMatchingViewState.Filter.ColorFilter colorFilter;

    /**
     * The [Action]s of the Best Matching view, each turned into a [BestMatchingViewState].
     */

    public abstract static class Action {
        /**
         * A loaded scenario to display.
         * @property scenario The loaded scenario.
         */
        public static final class LoadScenario extends Action {

            /**
             * Must be non-null, as the constructor checks. FindProductByReference looks up clicked
             * products in it.
             */
            private final ProductRecognitionResult.Scenario.Complete scenario;

            public final ProductRecognitionResult.Scenario.Complete getScenario() {
                return this.scenario;
            }

            /**
             * Throws if the scenario is null.
             */
            public LoadScenario(ProductRecognitionResult.Scenario.Complete scenario){
                super((DefaultConstructorMarker)null);
                Checks.checkNotNullParameter(scenario, "scenario");
                this.scenario = scenario;
            }
        }

        /**
         * Emitted while a scenario is loading.
         */
        public static final class Loading extends Action {
            /**
             * Carries no data; it only asks for the loading state.
             */
            public Loading(){
                super((DefaultConstructorMarker)null);
            }
        }


        /**
         * Subclasses reach this constructor through the marker constructor below.
         */
        private Action() {
        }

        public Action(DefaultConstructorMarker marker) {
            this();
        }
    }


    /**
     * [FilterMatch] maps each scenario order to its combination of filters.
     * @property order The [Order] of the scenario.
     * @property filters The filters in the sequence of that order.
     */
    public enum FilterMatch {
        /**
         * Each entry lists the three shared filters in the sequence its letters spell: MTC is
         * Model, Type, Color and MCT is Model, Color, Type. Together the six entries cover every
         * ordering, each exactly once.
         */
        MTC(ProductRecognitionResult.Scenario.Order.MTC, (List<BestMatchingViewState.Filter>) Lists.listOf(new BestMatchingViewState.Filter[]{(BestMatchingViewState.Filter)BestMatchingPresenter.getModelFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getTypeFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getColorFilter()})),
        MCT(ProductRecognitionResult.Scenario.Order.MCT, (List<BestMatchingViewState.Filter>)Lists.listOf(new BestMatchingViewState.Filter[]{(BestMatchingViewState.Filter)BestMatchingPresenter.getModelFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getColorFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getTypeFilter()})),
        TMC(ProductRecognitionResult.Scenario.Order.TMC, (List<BestMatchingViewState.Filter>)Lists.listOf(new BestMatchingViewState.Filter[]{(BestMatchingViewState.Filter)BestMatchingPresenter.getTypeFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getModelFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getColorFilter()})),
        TCM(ProductRecognitionResult.Scenario.Order.TCM, (List<BestMatchingViewState.Filter>)Lists.listOf(new BestMatchingViewState.Filter[]{(BestMatchingViewState.Filter)BestMatchingPresenter.getTypeFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getColorFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getModelFilter()})),
        CMT(ProductRecognitionResult.Scenario.Order.CMT, (List<BestMatchingViewState.Filter>)Lists.listOf(new BestMatchingViewState.Filter[]{(BestMatchingViewState.Filter)BestMatchingPresenter.getColorFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getModelFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getTypeFilter()})),
        CTM(ProductRecognitionResult.Scenario.Order.CTM, (List<BestMatchingViewState.Filter>)Lists.listOf(new BestMatchingViewState.Filter[]{(BestMatchingViewState.Filter)BestMatchingPresenter.getColorFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getTypeFilter(), (BestMatchingViewState.Filter)BestMatchingPresenter.getModelFilter()}));

        /**
         * Holds the two lookups between orders and filter lists.
         */
        public static final Companion Companion;
        private final ProductRecognitionResult.Scenario.Order order;
        private final List<BestMatchingViewState.Filter> filters;

        public final List<BestMatchingViewState.Filter> getFilters() {
            return this.filters;
        }

        public final ProductRecognitionResult.Scenario.Order getOrder() {
            return this.order;
        }

        /**
         * Both arguments must be non-null. The filter list is stored as given, cast to the
         * non-wildcard list type.
         */
        FilterMatch(ProductRecognitionResult.Scenario.Order order, List<? extends BestMatchingViewState.Filter> filters) {
            Checks.checkNotNullParameter(order, "order");
            Checks.checkNotNullParameter(filters, "filters");

            this.order = order;
            this.filters = (List<BestMatchingViewState.Filter>) filters;
        }

        static {
            Companion = new BestMatchingPresenter.FilterMatch.Companion((DefaultConstructorMarker)null);
        }

        public static final class Companion {
            /**
             * Searches the six entries in declaration order and returns the order of the first
             * entry whose list equals the given one. For example, Model, Color, Type returns MCT.
             * A list of another length, another sequence or other filter objects matches nothing
             * and throws NoSuchElementException.
             */
            public final ProductRecognitionResult.Scenario.Order findOrder(List<? extends BestMatchingViewState.Filter> filters) {
                Checks.checkNotNullParameter(filters, "filters");

                for (BestMatchingPresenter.FilterMatch match : BestMatchingPresenter.FilterMatch.values()) {
                    if (Checks.areEqual(match.getFilters(), filters)) {
                        return match.getOrder();
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }

            /**
             * Returns the filters of the first entry with the identical order. Throws
             * NoSuchElementException for an order that has no entry.
             */
            public final List<BestMatchingViewState.Filter> findFilters(ProductRecognitionResult.Scenario.Order order) {
                Checks.checkNotNullParameter(order, "order");

                for (BestMatchingPresenter.FilterMatch match : BestMatchingPresenter.FilterMatch.values()) {
                    if (match.getOrder() == order) {
                        return match.getFilters();
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }

            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }


    /**
     * Holds no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
